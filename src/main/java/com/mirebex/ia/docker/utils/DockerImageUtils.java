package com.mirebex.ia.docker.utils;

import com.mirebex.ia.docker.datastructures.DockerEngine;
import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.github.dockerjava.api.DockerClient;
import com.github.dockerjava.api.command.PullImageCmd;
import com.github.dockerjava.api.model.AuthConfig;
import com.github.dockerjava.api.model.Image;
import com.github.dockerjava.api.model.SearchItem;
import com.github.dockerjava.core.DockerClientBuilder;
import com.github.dockerjava.core.DockerClientConfig;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.Installer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import unnamed.PasswordCipher;
import unnamed.ProgressFrame;

/**
 * This class provides utility methods to perform operations like search image in public and private repositories 
 * or pull an image from public or private repositories.  
 *
 */
public class DockerImageUtils
{
	public DockerImageUtils()
	{
		
	}
	
	/**
	 * The static methods never touch this instance list; each uses its own local list.
	 */
	private List<Image> images = new ArrayList<Image>();
	
	/**
	 * This method provides the list of existing images on localhost machine.
	 * @param client - DockerClient
	 * @return List<Image> returns the list of existing docker images
	 * @throws Exception
	 */
	public static List<Image> getExistingDockerImages(DockerClient client) throws Exception
	{
		return client.listImagesCmd().exec();
	}
	
	/**
	 * Wraps a value in single quotes so the remote shell treats it as one literal argument.
	 */
	private static String quoteForShell(String value)
	{
		// Each embedded quote becomes '\'' (close, escaped quote, reopen), so it's becomes
		// 'it'\''s'. A null value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}
	 
	/**
	 * 
	 * @param remoteEngine - DockerEngine which is configuration of remote docker engine
	 * @param registryHostName - String registry host name.
	 * @param userName - String user name to login to registry.
	 * @param password - String password to login to registry.
	 * @param portNumber - String port number.
	 * @param imageName - String image name.
	 * @param installer - Installer
	 * @return List<String> list of registry images present at private registry machine.
	 * @throws RemoteExecutionException 
	 * @throws IOException
	 * @throws JSchException
	 */
	public static List<String> searchImagesInPrivateRegistry(DockerEngine remoteEngine, String registryHostName, String userName, String password, String portNumber, String imageName, Installer installer) throws RemoteExecutionException, IOException, JSchException
	{
		SSHConfigSpec sshConfigSpec = null;
		StringBuilder tagsRetrieved = new StringBuilder();
		// The engine password is stored encoded and decoded with the installer before the SSH
		// login.
		sshConfigSpec = new SSHConfigSpec(remoteEngine.getHost(), remoteEngine.getUserName(), PasswordCipher.decrypt(remoteEngine.getPassword(), installer));	
		// curl runs on the remote machine. The credentials and the URL are each quoted, so spaces
		// or shell characters in them cannot split the command.
		SSHUtils.executeCommand(sshConfigSpec, "curl -u "+quoteForShell(userName+":"+password)+" -X GET "+quoteForShell("https://"+registryHostName+":"+portNumber+"/v1/repositories/"+imageName+"/tags"), tagsRetrieved);
		// The keys of the returned JSON object are the tag names. Unparseable output gives an
		// empty list.
		return readPrivateRegistryJsonImageData(tagsRetrieved.toString());
	}
	
	/**
	 * 
	 * @param remoteEngine - DockerEngine which is configuration of remote docker engine
	 * @param searchCriteria - String command which is executed with sudo on the remote machine to search.
	 * @param installer - Installer
	 * @return List<String[]> list of repositories present at public repositories machine, or null if the command fails or prints no array.
	 * @throws Exception if curl is not available on the remote machine
	 */
	public static List<String[]> searchImagesInPublicRepository(DockerEngine remoteEngine, String searchCriteria, Installer installer) throws Exception
	{
		SSHConfigSpec sshConfigSpec = null;
		StringBuilder tagsRetrieved = new StringBuilder();
		int searchStatus = 0;
		sshConfigSpec = new SSHConfigSpec(remoteEngine.getHost(), remoteEngine.getUserName(), PasswordCipher.decrypt(remoteEngine.getPassword(), installer));	
		try
		{			
			// searchCriteria runs as given under sudo, and the decoded password is passed again
			// for the sudo prompt. Any exception is mapped to status -1.
			searchStatus = SSHUtils.executeSudoCommandWithStatus(sshConfigSpec, searchCriteria, PasswordCipher.decrypt(remoteEngine.getPassword(), installer), tagsRetrieved);
		}
		catch(Exception ex)
		{
			searchStatus = -1;
		}
		// This check runs before the status test, so a missing curl raises an exception rather
		// than returning null.
		if(tagsRetrieved.toString().contains("sudo: curl: command not found"))
		{
			throw new Exception("sudo: curl: command not found");
		}
		if(searchStatus != 0)
		{
			return null;
		}
		
		
		// Text before the first '[' is dropped and the bracket restored. Only the text up to the
		// second '[' survives, so a reply with nested arrays parses to an empty list. Output with
		// no '[' followed by text, such as an error object, gives null as a failed command does.
		String jsonTagsStrings[] = tagsRetrieved.toString().split("\\[");
		if(jsonTagsStrings.length < 2)
		{
			return null;
		}
		return readPublicRepositoryJsonImageData("["+jsonTagsStrings[1]);
	}
	/**
	 * 
	 * @param jsonData - String json data returned by the public docker registry.
	 * @return List<String[]> list of repositories present at public repositories machine.
	 */
	public static List<String[]> readPublicRepositoryJsonImageData(String jsonData)
	{
		JSONParser jParser = new JSONParser();
		JSONArray repositoryArray = null;
		JSONObject repositoryObject = null;
		List<String[]> imagesList = new ArrayList<String[]>();
		try
		{
			StringReader sReader = new StringReader(jsonData);
			repositoryArray = (JSONArray) jParser.parse(sReader);
			
			Iterator<JSONObject> itr = repositoryArray.iterator();
			while(itr.hasNext())
			{
				String values[] = new String[2];
				repositoryObject = itr.next();
				// Each entry holds "layer" in slot 0 and "name" in slot 1. A missing key yields
				// null, and a parse error leaves the list empty or partial.
				values[0] = (String)repositoryObject.get("layer");
				values[1] = (String)repositoryObject.get("name");
				imagesList.add(values);
			}
		}
		catch(Exception ex)
		{
			
		}
		return imagesList;
	}
	/**
	 * 
	 * @param jsonData - String json object returned by the private registry machine
	 * @return List<String> - keys of the json object, except "error"
	 */
	public static List<String> readPrivateRegistryJsonImageData(String jsonData)
	{
		JSONParser jParser = new JSONParser();
		JSONObject repositoryObject = null;
		List<String> imagesList = new ArrayList<String>();
		try
		{
			StringReader sReader = new StringReader(jsonData);
			repositoryObject = (JSONObject) jParser.parse(sReader);
			
			// JSONObject is a HashMap, so the order of the returned tags is not defined.
			Iterator<String> itr = repositoryObject.keySet().iterator();
			while(itr.hasNext())
			{
				String value = itr.next();
				// Skipping "error" makes a registry error reply yield an empty list.
				if(value.equals("error"))
				{
					continue;
				}
				else
				{
					imagesList.add(value);
				}
			}
		}
		catch(Exception ex)
		{
			
		}
		return imagesList;
	}
	/**
	 * 
	 * @param userName - String user name of docker client to login to private registry.
	 * @param password - String password of docker client.
	 * @param registryHostName - String registry host name to which docker client must login which contains the required docker image.
	 * @param portNumber - String port number of docker registry.
	 * @param dockerImageName - String name of docker image which must be pulled from private registry.
	 * @param dockerEngine - DockerEngine
	 * @return int - returns 2 if pull operation is successful, 1 if logging in to registry is not successful and 3 if exception is thrown.
	 */
	public static int pullDockerImageFromPrivateRegistry(String userName, String password, String registryHostName, String portNumber, String dockerImageName, DockerEngine dockerEngine)
	{
		// The value 0 is never returned; every path sets 1, 2 or 3.
		int pullStatus = 0;
		DockerClient client = null;
		
		try
		{
			AuthConfig authConfig = new AuthConfig();
			authConfig.setUsername(userName);
			authConfig.setPassword(password);
			authConfig.setServerAddress("https://"+registryHostName+":"+portNumber);
			authConfig.setEmail("dummy@dummy.com");
			DockerClientConfig.DockerClientConfigBuilder builder = DockerClientConfig.createDefaultConfigBuilder();
			builder.withPassword(password);
			builder.withServerAddress("https://"+registryHostName+":"+portNumber);
			builder.withUsername(userName);
			builder.withEmail("dummy@dummy.com");
			// The Docker engine is reached over plain http at its host and port, while the
			// registry uses https.
			builder.withUri("http://"+dockerEngine.getHost()+":"+dockerEngine.getPortNumber());
			
			DockerClientBuilder dockerBuilder = DockerClientBuilder.getInstance(builder.build());		
			client = dockerBuilder.build();
			
			// Only the exact status text "Login Succeeded" counts as a login.
			if(client.authCmd().exec().getStatus().equals("Login Succeeded"))
			{
				// The image reference has the form host:port/name, so the pull targets the private
				// registry and not the public one.
				PullImageCmd pullImageCmd = client.pullImageCmd(registryHostName+":"+portNumber+"/"+dockerImageName).withAuthConfig(authConfig);
				pullImageCmd.withRegistry("https://"+registryHostName+":"+portNumber);
				InputStream pullImageInputStream = pullImageCmd.exec();
				InputStreamReader pullImageInputStreamReader = new InputStreamReader(pullImageInputStream);
				// The pull progress stream ends when the daemon finishes, so reading to -1 blocks
				// until the pull is done.
				while(pullImageInputStreamReader.read() != -1)
				{
					
				}
				pullImageInputStream.close();
				pullStatus = 2;
			}
			else
			{
				pullStatus = 1;
			}
		}
		catch(Exception ex)
		{
			pullStatus = 3;
		}
		finally
		{
			// The client is closed whether the login and the pull succeeded or not.
			try
			{
				if(client != null)
				{
					client.close();
				}
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return pullStatus;
	}
	/**
	 * This method pulls the docker image from public repository.
	 * @param client - DockerClient
	 * @param pullImageCommand - String representing the command with which docker image is pulled from public repositories.
	 * @param frame - Frame which is disposed once the pull is complete or has failed
	 * @return boolean - true if the image was pulled, false if the pull failed.
	 */
	public static boolean pullDockerImageFromPublicRepository(DockerClient client,String pullImageCommand, ProgressFrame frame)
	{
		// The image name is the last whitespace-separated token: "docker pull ubuntu:14.04" gives
		// "ubuntu:14.04".
		String pullImageCommandElements[] = pullImageCommand.split("\\s+");
		String dockerImageName = pullImageCommandElements[pullImageCommandElements.length-1];
		InputStreamReader pullImageInputStreamReader = null;
		InputStream pullImageInputStream = null;
		try
		{
			pullImageInputStream = client.pullImageCmd(dockerImageName).exec();

			pullImageInputStreamReader = new InputStreamReader(pullImageInputStream);

			while(pullImageInputStreamReader.read() != -1)
			{

			}
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		finally
		{
			// The caller's client is closed here and must not be reused. The stream and the client
			// are closed and the frame is disposed whether the pull completed or failed.
			try
			{
				if(pullImageInputStream != null)
				{
					pullImageInputStream.close();
				}
				client.close();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			frame.dispose();
		}
	}
	
	/**
	 * This method searches the public repositories using REST API.
	 * @param searchCriteria - String criteria for search at public repositories.
	 * @param dockerClient - DockerClient
	 * @return List<SearchItem> - returns the list of SearchItem which satisfies the search criteria provided, or null if the search fails.
	 */
	public static List<SearchItem> searchPublicRepositories(String searchCriteria, DockerClient dockerClient)
	{
		List<SearchItem> publicRepositoryImages = new ArrayList<SearchItem>();
		
		try
		{
			publicRepositoryImages = dockerClient.searchImagesCmd(searchCriteria).exec();
		}
		catch(Exception ex)
		{
			// null marks a failed search, as distinct from an empty list for no matches.
			return null;
		}
		
		return publicRepositoryImages;
	}
	
	/**
	 * This method searches the private registry for the repositories present at private registry.
	 * @param remoteEngine -DockerEngine which is configuration of remote docker engine
	 * @param registryHostName - String registry host name.
	 * @param userName - String user name to login to registry.
	 * @param password - String password to login to registry.
	 * @param portNumber - String port number.
	 * @param searchCriteria - String search criteria provided by user.
	 * @param installer - Installer
	 * @throws RemoteExecutionException 
	 * @throws IOException 
	 * @throws JSchException 
	 * @return List<String[]> list of repositories present at private repositories machine, or null if the SSH connection test fails.
	 */
	public static List<String[]> searchPrivateRegistryRepositories(DockerEngine remoteEngine, String registryHostName, String userName, String password, String portNumber, String searchCriteria, Installer installer) throws RemoteExecutionException, IOException, JSchException
	{
		List<String[]> privateRegistryImages = null;
		SSHConfigSpec sshConfigSpec = null;
		StringBuilder repositoriesRetrieved = new StringBuilder();
		sshConfigSpec = new SSHConfigSpec(remoteEngine.getHost(), remoteEngine.getUserName(), PasswordCipher.decrypt(remoteEngine.getPassword(), installer));	
		// A failed SSH test returns null before any search. searchCriteria goes into the query
		// string as given.
		if(SSHUtils.testSSHConnectionToMachine(sshConfigSpec))
			SSHUtils.executeCommand(sshConfigSpec, "curl -u "+quoteForShell(userName+":"+password)+" -X GET "+quoteForShell("https://"+registryHostName+":"+portNumber+"/v1/search?q="+searchCriteria), repositoriesRetrieved);
		else
{
			return privateRegistryImages;
}
		privateRegistryImages = readPrivateRepositoryJsonData(repositoriesRetrieved.toString());
		return privateRegistryImages;
	}
	
	/**
	 * This method reads json data and parses it into name and description pairs
	 * @param jsonData - String json data contains data of the repositories which is retrieved while searching at private registry
	 * @return List<String[]> - each entry holds the repository name without "library/" and its description
	 */
	public static List<String[]> readPrivateRepositoryJsonData(String jsonData)
	{
		JSONParser jParser = new JSONParser();
		JSONObject jsonObject = null;
		JSONArray repositoryArray = null;
		JSONObject repositoryObject = null;
		List<String[]> imagesList = new ArrayList<String[]>();
		try
		{
			StringReader sReader = new StringReader(jsonData);
			jsonObject = (JSONObject) jParser.parse(sReader);
			// A reply without "results" raises a NullPointerException, which is caught and gives
			// an empty list.
			repositoryArray = (JSONArray)jsonObject.get("results");
			
			Iterator<JSONObject> itr = repositoryArray.iterator();
			while(itr.hasNext())
			{
				repositoryObject = itr.next();
				String values[] = new String[2];
				values[0] = (String)repositoryObject.get("name");
				values[1] = (String)repositoryObject.get("description");
				// replaceAll removes every "library/" occurrence: "library/ubuntu" becomes
				// "ubuntu".
				values[0] = values[0].replaceAll("library/", "");
				imagesList.add(values);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return imagesList;
	}
}
